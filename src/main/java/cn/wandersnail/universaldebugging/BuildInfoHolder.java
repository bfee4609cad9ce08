package cn.wandersnail.universaldebugging;

import androidx.databinding.BindingBuildInfo;

/**
 * Provides compile-time information about the application from the data binding compiler.
 */
@BindingBuildInfo
public class BuildInfoHolder {

}
