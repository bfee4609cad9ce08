/*
 * A RecyclerView adapter that lists permissions, marks each one as granted or not when its row is
 * bound, and opens the matching system settings screen when a row is tapped. Each bind asks the
 * PermissionsRequester about that single permission and stores the answer in the PermissionInfo
 * before passing it to the data-binding layout.
 */
package cn.wandersnail.internal.uicommon.privacy

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.helper.PermissionsRequester
import cn.wandersnail.internal.uicommon.databinding.PermissionItemBinding

class PermissionsAdapter(
    private val context: Context,
    private val permissionsRequester: PermissionsRequester,
    private val list: List<PermissionInfo>
) :
    RecyclerView.Adapter<PermissionsAdapter.ViewHolder>() {

    class ViewHolder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        // Overwrites the item's flag on every bind, so rows that are rebound show the current
        // grant state.
        info.enabled = permissionsRequester.hasPermissions(mutableListOf(info.name))
        holder.binding.item = info
        // True only for the final row, for example position 2 of a three-item list.
        holder.binding.last = position == list.size - 1
        // Applies the bindings immediately, so a recycled row does not briefly show the previous
        // item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PermissionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // The listener reads binding.item at click time, so one listener per holder serves
        // whichever item is currently bound.
        binding.itemLayout.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && binding.item!!.name == Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:${context.packageName}")
                    )
                )
            } else if (binding.item!!.name == Manifest.permission.WRITE_SETTINGS) {
                context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:${context.packageName}")
                    )
                )
            } else {
                // The unknown-sources screen is used only from API 26 up to, but not including,
                // API 30. Outside that range this permission falls through to the app details
                // screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R && binding.item!!.name == Manifest.permission.REQUEST_INSTALL_PACKAGES) {
                    val uri = Uri.parse("package:${context.packageName}")
                    context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri))
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }
            }
        }
        return ViewHolder(binding)
    }
}
