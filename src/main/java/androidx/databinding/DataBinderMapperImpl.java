// Written in the form the data-binding compiler generates; the app's mapper is added by its package and loaded on first use.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("app.databinding");
  }
}
