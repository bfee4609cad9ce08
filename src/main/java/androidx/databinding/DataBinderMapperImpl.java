package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates for the whole app. It holds the app's own mapper, which
 * brings in the mappers of the library packages it names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.wandersnail.universaldebugging.DataBinderMapperImpl());
  }
}
