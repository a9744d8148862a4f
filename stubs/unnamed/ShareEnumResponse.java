// Stand-in for dcerpc's NetrShareEnumResponse at level 1, used under this renamed name; the
// library's NetShareEnumResponse1 reads the NDR body.
package unnamed;

import com.rapid7.client.dcerpc.mssrvs.messages.NetrShareEnumResponse;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfo1;
import com.rapid7.client.dcerpc.mssrvs.objects.ShareInfoContainer.ShareInfo1Container;
import com.rapid7.client.dcerpc.objects.WChar;

import java.io.IOException;

/** The shares, resume handle and return value of one NetrShareEnum answer. */
public class ShareEnumResponse {
    public ShareInfoContainer info;
    /** The handle to go on from, or null when the server sent a null pointer. */
    public Long resumeHandle;
    public int returnValue;

    public void unmarshal(NdrReader reader) throws IOException {
        NetrShareEnumResponse.NetShareEnumResponse1 response = new NetrShareEnumResponse.NetShareEnumResponse1();
        response.unmarshal(reader.input);
        returnValue = response.getReturnValue();
        resumeHandle = response.getResumeHandle();
        info = null;
        if (response.getShareEnumStruct() != null) {
            ShareInfo1Container container = response.getShareEnumStruct().getShareInfoContainer();
            if (container != null) {
                info = new ShareInfoContainer();
                ShareInfo1[] buffer = container.getBuffer();
                if (buffer != null) {
                    info.array = new ShareInfoArray();
                    info.array.entries = new ShareInfo[buffer.length];
                    for (int i = 0; i < buffer.length; i++) {
                        if (buffer[i] != null) {
                            ShareInfo share = new ShareInfo();
                            share.netName = text(buffer[i].getNetName());
                            share.type = buffer[i].getType();
                            share.remark = text(buffer[i].getRemark());
                            info.array.entries[i] = share;
                        }
                    }
                }
            }
        }
    }

    private static ShareInfo.Text text(WChar value) {
        return value == null ? null : new ShareInfo.Text(value.getValue());
    }
}
