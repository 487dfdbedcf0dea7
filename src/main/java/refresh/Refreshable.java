/*
 * Lets callers ask a screen to reload without knowing its type.
 */
package refresh;

/**
 *    desc   : 可以刷新的页面
 */
public interface Refreshable {
    void refresh();
}
