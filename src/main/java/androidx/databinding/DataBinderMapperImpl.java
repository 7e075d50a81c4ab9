package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. It merges the app module's mapper,
 * which brings in the mappers of the modules it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new id.co.melmeria.user.DataBinderMapperImpl());
  }
}
