/*
 * Hosts a TaxiuListFragment in fl_container for the category id parsed from the string argument
 * ids. The id is 0 when the arguments or that key are missing.
 */
package com.garlaren.taxiu.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garlaren.taxiu.R
import com.garlaren.taxiu.ui.fragment.taxiu.TaxiuListFragment

/**
 * 播客 feed page; argument "ids" is the category id of the feed.
 */
class TaxiuFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_taxiu, container, false)
        // Only on first creation: after a restore the child fragment manager brings the list back
        // itself, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val categoryId = arguments?.getString("ids")?.toInt() ?: 0
            childFragmentManager.beginTransaction()
                .add(R.id.fl_container, TaxiuListFragment.newInstance(categoryId))
                .commit()
        }
        return view
    }
}
