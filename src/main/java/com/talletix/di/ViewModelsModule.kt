package com.talletix.di

import dagger.Module

/**
 *
 * Base dagger module for declaring ViewModel instances
 * **/
@Module
abstract class ViewModelsModule
