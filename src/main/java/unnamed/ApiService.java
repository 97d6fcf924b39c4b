package unnamed;

import com.ralrevia.object.ApiResult;

public interface ApiService {
    ApiResult login(String userName, String password);
    ApiResult queryGoujianByWtbh(String wtbh);
    ApiResult queryWtbhList();
}
