/*
 * Static holder for the current URL, shared by the whole process and starting as 'index.html'.
 */
package com.example.opalbb.tools;

/**
 * 存储全局变量
 */
public class Variable {
	
	private static String currentUrl="index.html";

	public static String getCurrentUrl() {
		return currentUrl;
	}

	public static void setCurrentUrl(String currentUrl) {
		Variable.currentUrl = currentUrl;
	}
}
