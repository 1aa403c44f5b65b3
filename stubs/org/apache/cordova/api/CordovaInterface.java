/*
 * Cordova 2.x 的 CordovaInterface 的替身:没有仓库提供带这个包名的版本。
 * 应用只实现它,不调用它的成员。
 */
package org.apache.cordova.api;

public interface CordovaInterface {
}
