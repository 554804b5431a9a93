package refresh.api;

public interface RefreshKernelMarker {
}
