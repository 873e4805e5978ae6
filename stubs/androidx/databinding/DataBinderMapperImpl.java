// Stand-in for the data-binding compiler's app-level mapper: the app module's mapper, which pulls in
// the mappers of the modules it depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zensarix.activities.DataBinderMapperImpl());
    }
}
