/*
 * Stand-in for the obfuscated AndroidX LifecycleOwner: anything that has a lifecycle (the
 * activity).
 */
package androidx.lifecycle

interface t_2
