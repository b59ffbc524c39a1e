// Stand-in for a MuPDF demo class known only by its shrunk name d (the app's OverlayHelper extends it
// and adds a field; nothing of it is called). Empty.
package com.artifex.mupdfdemo;

public class d {
}
