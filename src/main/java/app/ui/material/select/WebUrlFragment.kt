/*
 * Lets the user enter a name and a URL for a web material. Both fields are prefilled from the
 * shared view model and length-limited with input filters. The confirm button is enabled only
 * while both fields are non-empty. On confirm, the name and path are written back to the view
 * model before the host's callback runs, so the host reads the new values.
 */
package app.ui.material.select

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.filter.ByteLengthFilter
import app.filter.InputFilters
import com.hikvision.focsign.mobile.R
import app.util.hideKeyboard
import kotlinx.android.synthetic.main.fragment_input_web_url.*

/**
 * Web 上传 Fragment
 */
class WebUrlFragment(
	private var presenter: SelectMaterialViewModel,
	private val onConfirm: () -> Unit
) : Fragment() {
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(
			R.layout.fragment_input_web_url,
			container, false
		)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		// The stored path is read before the URL filter is set. The later setText is not blocked
		// by that filter, because input filters apply only to typed or pasted input.
		val path = presenter.materialPath
		//限制节目名称的长度
		webName.text2.filters = arrayOf(InputFilters.byteLengthFilter(
			presenter.maxMaterialCount
		))
		// Caps the URL's byte length at presenter.maxFileSize.
		webUrl.filters = arrayOf(
			ByteLengthFilter(
				presenter.maxFileSize, false
			)
		)
		// The prefilled values are set before the watchers are attached, so they do not change the
		// enabled state of confirm.
		webUrl.setText(path)
		if (presenter.materialName.isNotEmpty()) {
			webName.text = presenter.materialName
		}
		
		// Each watcher checks its own new text together with the other field's current text, so
		// either edit can enable or disable confirm.
		webName.text2.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable?) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				confirm.isEnabled = !s.isNullOrEmpty() && !webUrl.text.isNullOrEmpty()
			}
		})
		
		webUrl.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun afterTextChanged(s: Editable?) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				confirm.isEnabled = !s.isNullOrEmpty() && !webName.text2.text.isNullOrEmpty()
			}
		})
		
		// Hides the keyboard first, then saves both fields to the view model, and only then calls
		// onConfirm, which depends on the saved values.
		confirm.setOnClickListener {
			this@WebUrlFragment.hideKeyboard()
			presenter.materialName = webName.text.toString()
			presenter.materialPath = webUrl.text.toString()
			onConfirm()
		}
	}
}
