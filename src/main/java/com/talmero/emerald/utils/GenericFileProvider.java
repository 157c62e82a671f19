/*
 * Adds nothing to FileProvider and only supplies its own class name.
 */
package com.talmero.emerald.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
