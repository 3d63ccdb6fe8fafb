/*
 * Extends g_2<T> with one abstract method t, whose argument is a c_2<? super ua.c_2>.
 */
package wa;

import sa.g_2;

import xa.c_2;

public abstract class a_2<T> extends g_2<T> {

  public abstract void t(c_2<? super ua.c_2> events);
}
