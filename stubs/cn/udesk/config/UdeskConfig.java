// Stand-in for the Udesk customer-service SDK (real service can't be had here): chat screen settings.
package cn.udesk.config;

import java.util.List;
import java.util.Map;

import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.model.FunctionMode;

public class UdeskConfig {
    public boolean isUseVoice;
    public boolean isUsephoto;
    public boolean isUsecamera;
    public boolean isUsefile;
    public boolean isUseMap;
    public boolean isUseEmotion;
    public int scaleMax;
    public boolean isUserForm;
    public Map<String, String> definedUserTextField;
    public List<FunctionMode> extreFunctions;
    public IFunctionItemClickCallBack functionItemClickCallBack;

    public static class Builder {
        private final UdeskConfig c = new UdeskConfig();

        public Builder setUseVoice(boolean v) { c.isUseVoice = v; return this; }
        public Builder setUsephoto(boolean v) { c.isUsephoto = v; return this; }
        public Builder setUsecamera(boolean v) { c.isUsecamera = v; return this; }
        public Builder setUsefile(boolean v) { c.isUsefile = v; return this; }
        public Builder setUseMap(boolean v) { c.isUseMap = v; return this; }
        public Builder setUseEmotion(boolean v) { c.isUseEmotion = v; return this; }
        public Builder setScaleMax(int v) { c.scaleMax = v; return this; }
        public Builder setUserForm(boolean v) { c.isUserForm = v; return this; }
        public Builder setDefinedUserTextField(Map<String, String> fields) { c.definedUserTextField = fields; return this; }

        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            c.extreFunctions = functions;
            c.functionItemClickCallBack = callBack;
            return this;
        }

        public UdeskConfig build() { return c; }
    }
}
