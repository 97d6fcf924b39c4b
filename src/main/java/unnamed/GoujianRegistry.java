package unnamed;

import com.ralrevia.object.GoujianObject;
import com.jalvonor.HtyclientView;
import com.jalvonor.util.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//构件注册（录入）
/**
 * 单例工具类
 */
public final class GoujianRegistry {
    private static GoujianRegistry instance;

    private List items;//将要被保存为新构件的这个列表对象
    
    private GoujianRegistry() {//构造方法私有化
        items = new ArrayList();
    }

    
    public final void clear() {
        if (items != null) {
            items.clear();    
        }
    }

    public final void add(GoujianObject item) {
		if (item.getId() == null) {
            throw new IllegalArgumentException();
        }
        items.add(item);
        
        ReportManager.getInstance().addGoujianToAll(item.getId());
        
        refreshActions();
    }

    public final int nextId() {
        if (items == null) {
            return 0;
        } else {
            int max = 0;
            for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                GoujianObject obj = (GoujianObject)iterator.next();
                if (obj.getId() > max) {
                    max = obj.getId();
                }
            }
            return max + 1;
        }
    }

    private void refreshActions() {
        boolean canOperation = countActive() > 0;
        HtyclientView.getView().getActions().setCanMergeGoujian(canOperation);
        HtyclientView.getView().getActions().setCanAddBaogao(canOperation);
    }
    
    /**
     * 恢复已经删除的构件
     * @param id 构件编号
     * @return 恢复的构件
     */
    public final GoujianObject restore(Integer id) {
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (item.getId().equals(id)) {
                item.setDeleted(false);
                refreshActions();
                ReportManager.getInstance().addGoujianToAll(id);
                return item;
            }
        }
        return null;
    }
    
    /**
     * 找到有效的构件
     * @param id 构件编号
     * @return 有效的构件
     */
    public final GoujianObject findActive(Integer id) {
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (!item.isDeleted() && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 将构件标记为已经删除
     * @param id 构件编号
     * @return 被删除的构件
     */
    public final GoujianObject markDeleted(Integer id) {
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (item.getId().equals(id)) {
                item.setDeleted(true);
                refreshActions();
                ReportManager.getInstance().removeGoujianFromAll(id);
                return item;
            }
        }
        return null;
    }

    /**
     * 彻底删除构件
     * @param id 构件编号
     * @return 被删除的构件
     */
    public final GoujianObject remove(Integer id) {
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (item.getId().equals(id)) {
                items.remove(item);
                refreshActions();
                return item;
            }
        }
        return null;
    }

    /**
     * 合并构件
     * @param ids 要合并的构件
     */
    public final void merge(List ids) {
        Map map = new HashMap();
        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            GoujianObject item = (GoujianObject)iterator.next();
            if (!item.isDeleted()) {
                map.put(item.getId(), item);
            }
        }

        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            items.remove(entry.getValue());
        }
        

        for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
            Integer id = (Integer)iterator.next();
            items.add(map.get(id));
        }
    }

    /**
     * 计算处于有效区域的构件数量
     * @return 有效区域的构件数量
     */
    public final int countActive() {
        if (items == null) {
            return 0;
        } else {
            return items.size() - countDeleted();
        }
    }
    
    /**
     * 计算处于无效区域的构件数量
     * @return 无效区域的构件数量
     */
    public final int countDeleted() {
        int num = 0;
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (item.isDeleted()) {
                num++;
            }
        }
        return num;
    }
    
    public final Iterator activeIterator() {
        List list = new ArrayList();
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (!item.isDeleted()) {
                list.add(item);
            }
        }
        return list.iterator();
    }

    public final List getItems() {
        return items;
    }

    public final Iterator deletedIterator() {
        List list = new ArrayList();
        for (Iterator iter = items.iterator(); iter.hasNext();) {
            GoujianObject item = (GoujianObject)iter.next();
            if (item.isDeleted()) {
                list.add(item);
            }
        }
        return list.iterator();
    }

    public static GoujianRegistry getInstance() {
        if (instance == null) {
            instance = new GoujianRegistry();
        }
        return instance;
    }
}
