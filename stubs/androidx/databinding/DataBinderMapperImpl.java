// Stand-in for the androidx.databinding runtime: the androidx.databinding.DataBinderMapperImpl
// that the data-binding compiler generates, which merges the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.telmeto.swirlwalls.DataBinderMapperImpl");
    }
}
