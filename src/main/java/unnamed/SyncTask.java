package unnamed;

final class SyncTask implements Runnable {
    @Override
    public final void run() {
        ValueCache.lock.lock();
        try {
            ParamDao.getInstance().setParam(ValueCache.CACHE_KEY, ValueCache.values.toString());
        } finally {
            ValueCache.lock.unlock();
        }
    }
}
