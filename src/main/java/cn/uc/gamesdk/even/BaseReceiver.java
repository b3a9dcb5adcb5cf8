/*
 * Keeps a process-wide registry of event receivers and routes event ids to their annotated
 * methods. Constructing a receiver registers a weak reference to it, so the registry never keeps a
 * receiver alive. visit hands each live receiver to a visitor and prunes cleared references
 * afterwards, and detach unregisters a receiver. scanSubscriber must run before handle can match
 * anything: it maps every id in each @Subscribe method of the runtime class chain to a
 * MethodEventDispatcher.
 */
package cn.uc.gamesdk.even;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseReceiver {

    interface Visitor<T> {
        void visit  (T v, int eventId, Object... params);
    }
    
    /**
     * The same reference object is stored in mContainer, so detach removes exactly this entry.
     */
    private WeakReference<BaseReceiver> mThisWeakRef;
    static CopyOnWriteArrayList<WeakReference<BaseReceiver>> mContainer;
    
    static {
        mContainer = new CopyOnWriteArrayList<WeakReference<BaseReceiver>>();
    }
    
    /**
     * Set even when no methods are found, so a receiver without subscribers is not rescanned on
     * every publish.
     */
    private boolean mScaned;
    
    protected Map<Integer, IEventDispatcher> mEvents;
    
    public BaseReceiver() {
        mEvents = new ConcurrentHashMap<Integer, IEventDispatcher>();
        mThisWeakRef = new WeakReference<BaseReceiver>(this);
        // Index 0 makes visit reach the most recently constructed receivers first.
        mContainer.add(0, mThisWeakRef);
    }
    
    public void detach() {
        mContainer.remove(mThisWeakRef);
    }
    
    void scanSubscriber(Object target) {
        Class<?> clazz = getClass();
        List<Method> lstMethods = searchDeclaredMethods(clazz, BaseReceiver.class);
        if (lstMethods == null || lstMethods.isEmpty()) {
            mScaned = true;
            return;
        }
        Subscribe anno = null;
        IEventDispatcher ed = null;
        for (Method m : lstMethods) {
            anno = m.getAnnotation(Subscribe.class);
            if(anno == null) continue;
            else {
                int[] eventids = anno.event();
                ed = new MethodEventDispatcher(target, m);
                for (int id : eventids) {
                    // The first mapping wins. Methods are listed subclass first, so a subclass
                    // method takes an id ahead of an ancestor's. Duplicates within one class
                    // depend on reflection order.
                    if(mEvents.containsKey(id)) continue;
                    mEvents.put(id, ed);
                }
            }
        }
        mScaned = true;
    }
    
    /**
     * Collects the declared methods, private ones included, of each class from clazz up to but
     * excluding stop. stop must be an ancestor of clazz.
     */
    private static List<Method> searchDeclaredMethods(Class<?> clazz, Class<?> stop) {
        List<Method> lst = null;
        Method[] array = null;
        while (clazz != stop) {
            array = clazz.getDeclaredMethods();
            if (array != null && array.length > 0) {
                if (lst == null) {
                    lst = new ArrayList<Method>(array.length);
                }
                lst.addAll(Arrays.asList(array));
            }
            clazz = clazz.getSuperclass();
        }
        if (lst == null) return Collections.emptyList();
        return lst;
    }

    boolean hasScaned() {
        return mScaned;
    }
    
    /**
     * Returns true whenever a dispatcher exists, even if the invocation itself failed.
     */
    protected boolean handle(int eventId, Object... params) {
        IEventDispatcher dispatcher = mEvents.get(eventId);
        if(dispatcher == null) return false;
        dispatcher.dispatch(params);
        return true;
    }
    
    static <T> void visit(Visitor<T> visitor, int eventId, Object... params) {
        Collection<WeakReference<BaseReceiver>> collected = null;
        WeakReference<BaseReceiver> ref = null;
        Iterator<WeakReference<BaseReceiver>> iter = mContainer.iterator();
        BaseReceiver target = null;
        while (iter.hasNext()) {
            ref = iter.next();
            target = ref.get();
            if (target == null) {
                if (collected == null) collected = new ArrayList<WeakReference<BaseReceiver>>();
                collected.add(ref);
                continue;
            }
            visitor.visit((T) target, eventId, params);
        }

        // remove references to receivers that have been garbage collected
        if (collected != null) {
            mContainer.removeAll(collected);
        }
    }
}
