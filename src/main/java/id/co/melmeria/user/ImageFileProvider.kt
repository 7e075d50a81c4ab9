/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package id.co.melmeria.user

import androidx.core.content.FileProvider

class ImageFileProvider: FileProvider()
