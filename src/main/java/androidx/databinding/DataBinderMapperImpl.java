package androidx.databinding;

/**
 * The app's entry point to data binding, as the build would generate it: DataBindingUtil loads this
 * class by name and asks it for every layout's binding. It merges the app's mapper with the mappers
 * that one depends on (the base adapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quaranix.messenger.android.DataBinderMapperImpl());
    }
}
