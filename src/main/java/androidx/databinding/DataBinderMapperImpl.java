package androidx.databinding;

/** The app's mapper as data binding generates it: every module's layouts, through the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenvirex.dompet.DataBinderMapperImpl());
    }
}
