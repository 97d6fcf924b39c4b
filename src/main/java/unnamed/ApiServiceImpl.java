package unnamed;

import com.ralrevia.object.ApiResult;
import com.ralrevia.object.GongChengObject;
import com.ralrevia.object.GoujianObject;
import com.ralrevia.object.User;
import com.jalvonor.HtyObjectPropertyChangeListener;
import com.jalvonor.util.TextFormats;
import com.jalvonor.util.GoujianScoreCalculator;
import com.jalvonor.util.RemoteClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiServiceImpl implements ApiService {

    @Override
    @SneakyThrows
    public final ApiResult login(String userName, String password) {
        String params = new StringBuilder()
                .append("&user=")
                .append(URLEncoder.encode(userName, "UTF-8"))
                .append("&passwd=")
                .append(URLEncoder.encode(password, "UTF-8")).toString();
        String url = RemoteClient.resolveUrl("api/public/login.htm");
        String result;
        try {
            result = RemoteClient.postStringWithCharset(params, url, "UTF-8");
        } catch (ServerConnectException e) {
        	return ApiResult.failedResult(e.getMessage());
        }
        JSONObject obj = new JSONObject(result);
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccessful(obj.optBoolean("successful"));
        apiResult.setMsg(obj.optString("msg"));
        if (apiResult.isSuccessful()) {
            User user = new User();
            JSONObject data = obj.getJSONObject("data");
            user.setUserAccount(data.getString("userAccount"));
            user.setUserName(data.getString("userName"));
            user.setCustomId(data.getLong("customId"));
            user.setUserId(data.getLong("userId"));
            user.setWtbh(data.getString("wtbh"));
            user.setUserPass(password);
            RemoteClient.authToken = data.optString("token");
            apiResult.setData(user);
        }
        return apiResult;
    }

	@Override
	@SneakyThrows
	public final ApiResult queryGoujianByWtbh(String wtbh) {
        String params = new StringBuilder().append("wtbh=").append(URLEncoder.encode(wtbh, "UTF-8")).toString();
        String url = RemoteClient.resolveUrl("api/gjy_querygj.htm");
        String result;
        try {
			result = RemoteClient.postString(params, url);
		} catch (ServerConnectException e) {
        	return ApiResult.failedResult(e.getMessage());
		}
        JSONObject obj = new JSONObject(result);
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccessful(obj.optBoolean("successful"));
        apiResult.setMsg(obj.optString("msg"));
        if (!apiResult.isSuccessful()) {
            return apiResult;
        }
        JSONArray array = obj.optJSONArray("data");
        List list = new ArrayList();
        apiResult.setData(list);
        if (array == null) {
            return apiResult;
        }
        HtyObjectPropertyChangeListener.ignoreChange = true;
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                GoujianObject goujian = new GoujianObject();
                goujian.setGcxx(new GongChengObject());
                goujian.setId(jo.optInt("id"));
                goujian.setWtbh(jo.optString("wtbh"));
                goujian.getGcxx().setGcmc(jo.optString("gcmc"));
                goujian.setGjlx(jo.optInt("gjlx"));
                goujian.setGjmc(jo.optString("gjmc"));
                goujian.setJd(jo.optDouble("jd"));
                goujian.setWd(jo.optDouble("wd"));
                goujian.setHtyBianhao(jo.optString("htyBianhao"));
                goujian.getGcxx().setYqbh(jo.optString("htyBianhao"));
                goujian.setHtyMac(jo.optString("htyMac"));
                goujian.setCsrq(TextFormats.formatDateTime(new Date(jo.optLong("cjsj"))));
                goujian.setPhotoPath1(jo.optString("photoPath1"));
                goujian.setPhotoPath2(jo.optString("photoPath2"));
                goujian.setPhotoPath3(jo.optString("photoPath3"));
                goujian.setPhotoremark1(jo.optString("photoRemark1"));
                goujian.setPhotoremark2(jo.optString("photoRemark2"));
                goujian.setPhotoremark3(jo.optString("photoRemark3"));
                GoujianScoreCalculator.computeScores(goujian);
                list.add(goujian);
            }
        } finally {
            HtyObjectPropertyChangeListener.ignoreChange = false;
        }
        return apiResult;
	}

	@Override
	public final ApiResult queryWtbhList() {
        String params = "";
        String url = RemoteClient.resolveUrl("api/gjy_querywtbh.htm");
        String result;
        try {
			result = RemoteClient.postString(params, url);
		} catch (ServerConnectException e) {
        	return ApiResult.failedResult(e.getMessage());
		}
        JSONObject json = new JSONObject(result);
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccessful(json.optBoolean("successful"));
        apiResult.setMsg(json.optString("msg"));
        if (apiResult.isSuccessful()) {
        	JSONArray array = json.optJSONArray("data", new JSONArray());
        	List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
            	JSONArray subArray = array.getJSONArray(i);
            	Object[] row = new Object[2];
            	row[0] = subArray.getString(0);
            	row[1] = subArray.getInt(1);
            	list.add(row);
            }
            apiResult.setData(list);
        }
        return apiResult;
	}

}
