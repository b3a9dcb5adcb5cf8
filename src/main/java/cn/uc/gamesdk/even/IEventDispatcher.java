/*
 * Delivers published arguments to one subscriber and reports whether the call happened.
 */
package cn.uc.gamesdk.even;

interface IEventDispatcher {
    boolean dispatch(Object... params);
}
