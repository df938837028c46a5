package com.talletix;

public final class BuildConfig {
}
