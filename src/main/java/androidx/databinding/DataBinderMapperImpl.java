/*
 * Registers the app package's generated mapper in the merged mapper when it is built, so each
 * layout lookup is passed on to it.
 */
package androidx.databinding;

/**
 * The app's merged binding mapper, as the data binding compiler makes it: DataBindingUtil loads
 * it by this name, and it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alvelix.delivery.DataBinderMapperImpl());
    }
}
