/*
 * Gates a single pending flag. tryAcquire sets pending only when it is not already set, count is
 * positive, and the stack holds fewer than maxStackSize responses; with maxStackSize at 1, any
 * item on the stack blocks it.
 */
package mirevel;

import java.util.Stack;

import app.chapter.AdResponse;

/**
 * 类 TaskStackLimiter
 * 
 * 功能描述：
 * 管理广告相关任务的栈，栈中任务数达到上限时不再置为待处理。
 * 
 * 参数说明：
 * - maxStackSize: int - 栈中任务数的上限。
 * 
 * 注意事项：
 * - 共享实例通过 getInstance() 获取。
 */
public class TaskStackLimiter {
    public static int maxStackSize = 1;
    public static int limitSize = 6;
    public static TaskStackLimiter INSTANCE = new TaskStackLimiter();
    public Stack<AdResponse> stack = new Stack<>();
    public boolean pending = false;

    public static TaskStackLimiter getInstance() {
        return INSTANCE;
    }

    public final void tryAcquire(int count) {
        if (pending) {
            return;
        }
        if (count <= 0) {
            return;
        }
        if (!stack.isEmpty()) {
            if (stack.size() >= maxStackSize) {
                // 已达上限，暂不执行后续逻辑
                return;
            }
        }
        pending = true;
    }
}
