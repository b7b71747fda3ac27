/*
 * Declares an empty public class with no members of its own.
 */
package cn.belrara.shyun.fragment;

public class cc {
}
