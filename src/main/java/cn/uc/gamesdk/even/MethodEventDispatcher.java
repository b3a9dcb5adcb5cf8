/*
 * Calls one reflected subscriber method with the published arguments. The target is held weakly so
 * it can still be garbage-collected, and static methods need no target.
 */
package cn.uc.gamesdk.even;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodEventDispatcher implements IEventDispatcher {

    private WeakReference<Object> target;
    private Method method;
    
    private boolean isStatic;
    
    private boolean hasNoParams;
    
    MethodEventDispatcher(Object target, Method method) {
        this.target = new WeakReference<Object>(target);
        this.method = method;
        // Lets private subscriber methods be invoked.
        this.method.setAccessible(true);
        
        isStatic = Modifier.isStatic(this.method.getModifiers());
        Class<?>[] params = this.method.getParameterTypes();
        // Zero-parameter methods are invoked without arguments, and whatever was published is
        // ignored.
        hasNoParams = params==null || params.length==0;
    }
    
    @Override
    public boolean dispatch(Object... params) {
        boolean ret = false;
        try {
            if(isStatic) {
                if(hasNoParams) this.method.invoke(null);
                else this.method.invoke(null, params);
                ret = true;
            } else if(this.target.get() != null) {
                if(hasNoParams) this.method.invoke(this.target.get());
                else this.method.invoke(this.target.get(), params);
                ret = true;
            }
        } catch (IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        } catch (InvocationTargetException e) {
        }
        // Also false when the target has been collected or the method throws.
        return ret;
    }

}
