package refresh.api;

public interface RefreshListenerMarker {
}
