package androidx.databinding;

/**
 * The app's mapper list, which DataBindingUtil loads by this name: the data binding compiler
 * writes this class in a build that runs it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Adds the app module's mapper, so its layouts can be looked up through this one.
        addMapper(new com.quanevik.videodownloader.DataBinderMapperImpl());
    }
}
