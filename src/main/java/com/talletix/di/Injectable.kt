/*
 * Marker interface: AppInjector injects activities and fragments that implement it.
 */
package com.talletix.di

interface Injectable
