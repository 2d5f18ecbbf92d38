package androidx.databinding;

/**
 * The app's root mapper: the app module's mapper, whose dependencies bring in every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelralia.lib.DataBinderMapperImpl());
  }
}
