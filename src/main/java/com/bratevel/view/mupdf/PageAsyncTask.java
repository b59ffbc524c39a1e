/*
 * Declares an empty abstract AsyncTask subtype with raw type parameters and no members of its own.
 */
package com.bratevel.view.mupdf;

import android.os.AsyncTask;

public abstract class PageAsyncTask extends AsyncTask {
}
