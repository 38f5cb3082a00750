package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads: it merges the app's own mapper, and through it
 * the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvavel.daquan.DataBinderMapperImpl());
  }
}
