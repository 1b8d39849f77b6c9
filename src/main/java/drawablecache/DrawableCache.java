package drawablecache;

import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import runtime.AppContextHolder;

/**
 * 类名
 * DrawableCache
 * <p>
 * 功能描述
 * <p>
 * 通过资源 ID 获取 Drawable 对象的静态方法。
 * 该类使用缓存（constantStates）来存储和获取 Drawable 的常量状态。
 * <p>
 * 参数说明
 * <p>
 * getDrawable(int drawableResource): 接受一个资源 ID。
 * <p>
 * 返回值说明
 * <p>
 * getDrawable(int drawableResource): 返回一个 Drawable 对象。
 * 如果缓存中不存在该资源的常量状态，则返回 null。
 * <p>
 * 注意事项
 * <p>
 * 该类依赖于 AppContextHolder 类获取应用的上下文。
 * 使用初始容量为 30 的 LongSparseArray 来存储常量状态。
 */
public abstract class DrawableCache {
    public static final LongSparseArray<Drawable.ConstantState> constantStates = new LongSparseArray<>(30);

    /**
     * Builds a new Drawable from the cached constant state, so callers never share one Drawable
     * instance. Returns null when the resource ID has no cached state.
     */
    public static Drawable getDrawable(int drawableResource) {
        // The int resource ID is widened to the long key that LongSparseArray uses.
        Drawable.ConstantState constantState = constantStates.get(drawableResource);
        if (null != constantState) {
            return constantState.newDrawable(AppContextHolder.getAppContext().getResources());
        }
        return null;
    }

}
