package cn.zenbedex.android.device;

public interface Executable {
    void execute();
}
