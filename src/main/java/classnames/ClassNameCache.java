/*
 * Caches, for each KClassRef, the name found by calling getName on the result of e_2.V. The cache
 * is a concurrent map, so threads can share it.
 */
package classnames;

import com.bumptech.glide.e_2;

import java.util.concurrent.ConcurrentHashMap;

import reflect.KClassRef;

import kotlin.jvm.internal.Intrinsics;

public abstract class ClassNameCache {

   public static final ConcurrentHashMap<KClassRef, String> classNames = new ConcurrentHashMap<>();

   public static final String getClassName(KClassRef kClass) {
      Intrinsics.checkNotNullParameter(kClass, "<this>");
      ConcurrentHashMap<KClassRef, String> cache = ClassNameCache.classNames;
      String name = (String) cache.get(kClass);
      // The get and the put are separate steps, so two threads may both compute the name, and the
      // last put wins.
      if (name == null) {
         name = e_2.V(kClass).getName();
         cache.put(kClass, name);
      }
      return name;
   }
}
