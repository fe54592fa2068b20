/*
 * Spring transactional service for pending messages. It marks the message tied to a process
 * instance as dealt with, flags the given user's detail row as dealt and read, and saves the
 * result through the base class. It also hands per-user pending queries straight to the DAO.
 */
package com.garvarel.framework.web.service.admin.impl;

import com.garvarel.framework.dao.support.Filter;
import com.garvarel.framework.service.jpa.impl.BaseServiceImpl;
import com.garvarel.framework.web.dao.admin.IFwPendingMessageDao;
import com.garvarel.framework.web.entity.admin.FwPendingDetails;
import com.garvarel.framework.web.entity.admin.FwPendingMessage;
import com.garvarel.framework.web.service.admin.IFwPendingMessageService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * service接口实现类
 */
@Transactional
@Service("FwPendingMessageServiceImpl")
public class FwPendingMessageServiceImpl extends BaseServiceImpl<FwPendingMessage, Long> implements IFwPendingMessageService {

    @Resource(name = "FwPendingMessageDaoImpl")
    private IFwPendingMessageDao fwPendingMessageDao;

    /**
     * Passes the same DAO bean to the base class, whose update call persists changes made here.
     */
    @Resource(name = "FwPendingMessageDaoImpl")
    public void setBaseDao(IFwPendingMessageDao fwPendingMessageDao) {
        super.setBaseDao(fwPendingMessageDao);
    }

    @Override
    public void updateMsgStatus(Long processInstId, Long userId) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("processInstId", Filter.Operator.eq, processInstId));
        List<FwPendingMessage> fwPendingMessages = fwPendingMessageDao.findList(null, null, filters, null);

        // With no match nothing changes; with several, only the first returned is updated.
        if (fwPendingMessages != null && fwPendingMessages.size() > 0) {
            FwPendingMessage fwPendingMessage = fwPendingMessages.get(0);
            fwPendingMessage.setIsdeal(true);

            Iterator<FwPendingDetails> it = fwPendingMessage.getFwPendingDetails().iterator();
            while (it.hasNext()) {
                FwPendingDetails fwPendingDetail = it.next();
                // userId must not be null, since equals is called on it.
                if (userId.equals(fwPendingDetail.getReceiverId())) {
                    fwPendingDetail.setDeal(true);
                    fwPendingDetail.setRead(true);
                    fwPendingDetail.setReadTime(new Date());
                    // Stops at the first detail for this receiver, so any later duplicates stay
                    // unread.
                    break;
                }
            }
            // Runs even when no detail matched, so the isdeal flag is still saved.
            super.update(fwPendingMessage);
        }
    }

    @Override
    public List<FwPendingMessage> queryUserPendingMsg(Long userId) {
        return fwPendingMessageDao.queryUserPendingMsg(userId);
    }
}
