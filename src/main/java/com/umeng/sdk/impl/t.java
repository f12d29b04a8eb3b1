package com.umeng.sdk.impl;

/**
 * AdLog under its short name.
 */
public class t extends AdLog {
}
