/*
 * Returns one shared instance for each requested class by building, through reflection, the class
 * with the same fully qualified name plus "Impl", loaded by ImplUtil's own class loader. The
 * result is cached in a synchronized map. Lookups first read the map without a lock, then check it
 * again while holding a lock on the requested Class, so concurrent first calls for one class build
 * a single instance. The one-argument overload treats a missing implementation as an error.
 */
package com.branelia.callscreen.ioscallscreen.VideoCropClip.Util;

import androidx.annotation.Keep;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public class ImplUtil {
    /**
     * Maps each requested class to its built Impl object; only non-null results are ever stored.
     */
    private static final Map<Class,Object> instances =  Collections.synchronizedMap(new HashMap<>());
    public static <T>T getInstance(Class<T>clazz){
        return getInstance(clazz,false);
    }

    public static <T> T getInstance(Class<T> clazz,boolean allowMissing) {
        if(instances.containsKey(clazz)){
            return (T)instances.get(clazz);
        }
        Object object = null;
        // Locking on the Class object lets different classes be built in parallel; the second
        // lookup below stops a thread that waited here from building a duplicate.
        synchronized (clazz){
            if(instances.containsKey(clazz)){
                return (T)instances.get(clazz);
            }
            String className = clazz.getName();
            String simpleName = clazz.getSimpleName();
            try {
                // For example, com.x.Foo resolves to com.x.FooImpl; a nested class resolves to its
                // binary name from getName, which uses '$', with "Impl" appended.
                Class<?> implClass = ImplUtil.class.getClassLoader().loadClass(className + "Impl");
                Constructor constructor = implClass.getDeclaredConstructor();
                // Allows a private no-argument constructor to be called.
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // With allowMissing true a missing class yields null, which is not cached, so later
            // calls try again.
            if(object == null && !allowMissing){
                throw new  NullPointerException(simpleName + "Impl" + "不存在 需要检查有没有导入实现包");
            }
            synchronized (instances){
                if(object != null)
                    instances.put(clazz,object);
            }
        }
        return (T) object;
    }
}
