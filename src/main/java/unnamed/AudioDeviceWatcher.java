/*
 * Keeps a ProfileHost in step with the system's audio devices: any added device triggers a
 * refresh, and a removal first clears the host's preferred device if it is among the removed ones.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceWatcher extends AudioDeviceCallback {
   public final ProfileHost host;

   public AudioDeviceWatcher(ProfileHost host) {
      this.host = host;
   }

   @Override
   public final void onAudioDevicesAdded(AudioDeviceInfo[] devices) {
      this.host.refresh();
   }

   @Override
   public final void onAudioDevicesRemoved(AudioDeviceInfo[] devices) {
      ProfileHost host = this.host;
      // forget the preferred device once it is gone
      if (Arrays2.contains(devices, host.preferredDevice)) {
         host.preferredDevice = null;
      }

      // Refresh runs after the clearing, so it never sees a preferred device that has just gone
      // away.
      host.refresh();
   }
}
