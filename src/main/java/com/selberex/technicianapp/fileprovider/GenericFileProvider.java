/*
 * Subclasses FileProvider without adding any behaviour; the constructor only calls the parent's.
 */
package com.selberex.technicianapp.fileprovider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {

    public GenericFileProvider() {
        super();
    }
}
