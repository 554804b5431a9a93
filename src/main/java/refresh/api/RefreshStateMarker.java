package refresh.api;

public interface RefreshStateMarker {
}
