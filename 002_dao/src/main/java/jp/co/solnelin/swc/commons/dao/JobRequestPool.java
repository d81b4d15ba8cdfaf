/*
 * Holds asynchronous job requests in a shared list that producers append to through
 * registerRequest and a consumer reads in order through getRequest. Rather than removing each
 * item, getRequest advances counter, the index of the next unread request, and compacts the list
 * only after more than 1000 reads. Registering also makes sure the worker-control thread is
 * running, starting it the first time and notifying it while it sleeps.
 */
package jp.co.solnelin.swc.commons.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * スレッド による非同期処理を行う際に登録を受け付けるクラス
 */
class JobRequestPool {
    /** 非同期処理のリストを保持するキュー */
    private static List queue = Collections.synchronizedList(new ArrayList());
    /** ワーカースレッドを制御するスレッドインスタンス */
    private static WorkerThreadControler controller = new WorkerThreadControler();
    /** キューから取得済みのリクエスト数 */
    private static int counter = 0;
    
    /**
     * jobを登録する
     * 
     * @param request AsynchronousJobインターフェースを実装するクラス
     */
    protected static synchronized void registerRequest(AsynchronousJobRequestIf request) {
        
        // リクエストを登録
        synchronized(queue) {
            queue.add(request);
        }
        
        // controllerが起動済みでisSleepがtrueならば
        // ワーカースレッドを起こす。未起動ならば起動する。
        if (controller.isAlive() && controller.isSleep) {
            // 既に起動しているワーカースレッドを起き上がらせればOK
            controller.setPriority(Thread.MAX_PRIORITY);
            // notify must be called while holding the controller's monitor, otherwise it throws
            // IllegalMonitorStateException.
            synchronized(controller) {
                controller.notify();
            }
        } else if (!controller.isAlive()) {
            controller.start();
        }
    }
    
    /**
     * リクエストを返す
     * 
     * @return リクエスト
     */
    protected static AsynchronousJobRequestIf getRequest() {
        
        // キューに未取得のデータが1つ以上あるとき
        if(queue.size() - counter > 0){
            // Entries before counter have already been handed out but stay in the list until the
            // compaction below.
            AsynchronousJobRequestIf job = (AsynchronousJobRequestIf)queue.get(counter);
            counter++;
            
            // 取得した数が1000を超えたとき
            // 取得済みの要素の一括削除を行う
            // 更新、削除処理を行うときには同期化を行う
            if(counter > 1000){
                synchronized(queue){
                    if(queue.size() == counter){
                        // キューに滞留しているオブジェクトが存在しない時は
                        // 一括で削除して終わる
                        queue.clear();
                    } else {
                        // キューにオブジェクトが存在する場合は
                        // 既に取得した範囲を削除する
                        queue.subList(0, counter).clear();
                        
                    }
                    // カウンターをリセットする
                    counter = 0;
                }
            }
            
            // jobを返して終わる
            return job;
        }
        
        // キューにデータがない場合はnullを返す
        return null;
    }
    
    /**
     * 未取得のリクエスト数を返す
     * 
     * @return 未取得のリクエスト数
     */
    protected static int getSize(){
        return queue.size() - counter;
    }

}
