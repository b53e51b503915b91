/*
 * Stand-in for the target app's recommended feed fragment (the home feed the feed guard covers).
 */
package com.bilibili.pegasus;

import androidx.fragment.app.Fragment;

public class PegasusFragment extends Fragment {
}
