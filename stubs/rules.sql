-- Data of the stand-in server (stubs/com/example/guizhang/stub/RulesServer.java): H2 in MySQL mode.
create table apk (version varchar(20), required boolean);
insert into apk values ('1.0', true), ('1.1', false);

create table hangye (id int primary key, name varchar(50));
insert into hangye values (1, '电力'), (2, '建筑');

create table category (id int primary key, hangye varchar(50), name varchar(50));
insert into category values (1, '电力', '安全规程'), (2, '电力', '运行管理'), (3, '建筑', '施工安全'), (4, '建筑', '工程质量');

create table regulation (id int primary key, category_id int, name varchar(100), issued varchar(20));
insert into regulation values
 (101, 1, '电力安全工作规程', '2023-03-01'),
 (102, 1, '电力设备检修规定', '2021-06-15'),
 (103, 2, '电网调度管理条例', '2011-01-08'),
 (201, 3, '建筑施工安全检查标准', '2012-07-01'),
 (202, 4, '建设工程质量管理条例', '2019-04-23');

-- gjc: the article's keywords, joined by ","
create table article (id int auto_increment primary key, regulation_id int, tiao varchar(50), nr varchar(1000), gjc varchar(200));
insert into article (regulation_id, tiao, nr, gjc) values
 (101, '第一条', '为加强电力生产现场管理,规范各类工作人员的行为,保证人身、电网和设备安全,制定本规程。', '安全,人身,设备'),
 (101, '第二条', '在全部停电或部分停电的电气设备上工作,应先停电、验电,再装设接地线,保证作业安全。', '停电,验电,接地线,安全'),
 (101, '第三条', '工作票由工作负责人填写,经工作票签发人审核签发后方可执行。', '工作票,签发'),
 (102, '第一条', '设备检修应编制检修计划,检修前应确认设备已停电并可靠接地。', '检修,停电,接地'),
 (102, '第二条', '检修完毕应清理现场,经验收合格后方可恢复送电。', '检修,验收,送电'),
 (103, '第一条', '电网运行实行统一调度、分级管理的原则。', '调度,电网'),
 (103, '第二条', '值班调度人员发布的调度指令,下级调度机构和发电厂必须执行。', '调度,指令'),
 (201, '第一条', '施工现场应设置安全警示标志,进入现场的人员必须戴安全帽。', '安全帽,警示标志,安全'),
 (201, '第二条', '高处作业必须系好安全带,脚手架应经验收合格后方可使用。', '高处作业,安全带,脚手架'),
 (202, '第一条', '建设单位应当将工程发包给具有相应资质等级的单位。', '发包,资质'),
 (202, '第二条', '施工单位必须按照工程设计图纸和施工技术标准施工,不得偷工减料。', '施工,设计图纸,偷工减料');

create table user (id int auto_increment primary key, name varchar(50) default '', ip_ad varchar(100), isvip varchar(10) default '否',
 zhuanye varchar(50) default '', date_z varchar(20) default '', hangye varchar(50), user_name varchar(50) default '',
 passwd varchar(50) default '', isYS varchar(10) default '否', usenum int default 0);
insert into user (name, ip_ad, isvip, zhuanye, date_z, hangye, user_name, isYS) values
 ('张三', 'device-demo', '否', '变电运维', '', '电力', 'zhangsan', '是');

create table yijian (id int auto_increment primary key, ip_ad varchar(100), nr varchar(1000));
