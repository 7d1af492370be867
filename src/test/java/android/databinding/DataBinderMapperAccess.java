package android.databinding;

/** The mapper's tag-to-layout table, which is package-private. */
public class DataBinderMapperAccess {
  public static int layoutIdOf(String tag) {
    return new DataBinderMapper().getLayoutId(tag);
  }
}
