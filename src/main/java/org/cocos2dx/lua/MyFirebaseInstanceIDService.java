/*
 * Declares a class with no fields, methods or superclass, so it adds no behavior.
 */
package org.cocos2dx.lua;

public class MyFirebaseInstanceIDService  {

}
