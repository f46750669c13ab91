package androidx.databinding;

/**
 * The merged mapper DataBindingUtil creates: the app's mapper, which adds the mappers of the
 * modules it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ja.openchat.DataBinderMapperImpl());
  }
}
